/*
 * Plain holder for a name and a checked flag. A new instance has a null name and is unchecked.
 */
package com.cyveno.android.ssefc2.trade.ui;

public class Port {
	private String name;
	private boolean ischeck;
	public Port(){
		
	}
	public String getName() {
		return name;
	}

	public boolean isIscheck() {
		return ischeck;
	}
	public void setIscheck(boolean ischeck){
		this.ischeck = ischeck;
	}
	public void setName(String name){
		this.name = name;
	}

}

/*
 * Named group of contract ID strings with a separate Id field. The constructor and setter store
 * the caller's list reference itself, so later changes the caller makes show through getIdList.
 */
package com.cyveno.android.ssefc2.quotes.model;

import java.util.ArrayList;

public class ContractBlock {
	private String name = null;
	private ArrayList<String> idList = null;
	private String Id;
	
	public ContractBlock() {
		
	}
	
	public ContractBlock(String name, ArrayList<String> idList) {
		this.name = name;
		this.idList = idList;
	}

	public String getId() {
		return Id;
	}

	public ArrayList<String> getIdList() {
		return idList;
	}

	public String getName() {
		return name;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setIdList(ArrayList<String> idList) {
		this.idList = idList;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	
}

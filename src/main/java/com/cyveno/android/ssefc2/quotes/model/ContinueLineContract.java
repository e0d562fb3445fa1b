/*
 * Futures contract variant that also keeps a reference to the base contract ContractHelper copied
 * it from.
 */
package com.cyveno.android.ssefc2.quotes.model;

public class ContinueLineContract extends Contract {

	/**
	 * 原始合约，一般为基础合约
	 */
	Contract originalContract = null;
	
	public Contract getOriginalContract() {
		return originalContract;
	}

	public void setOriginalContract(Contract originalContract) {
		this.originalContract = originalContract;
	}
	
}

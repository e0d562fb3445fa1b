/*
 * Receives the "title" of the row picked in ChooseBasedContractDialog.
 */
package com.cyveno.android.ssefc2.trade.ui;

interface ChooseBasedContractListener
{
	
	/**接收选中的基准合约*/
	public void onReceiveNewBasedContract(String newBasedContractId);
}

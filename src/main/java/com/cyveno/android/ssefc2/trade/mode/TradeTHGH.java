/*
 * Models one goods pick-up record as twenty-two private String fields. A record is built either
 * empty and filled through setters, or all at once through a positional constructor. Every value,
 * quantities, price and dates included, is text with no parsing or checks, so null or malformed
 * input passes straight through to the getters and toString. Five fields start with a capital
 * letter. The constructor and setters assign those without this, which works only because the
 * matching parameters are lower-case.
 */
package com.cyveno.android.ssefc2.trade.mode;

/**
 * 提货管理表模型类
 * 
 */


public class TradeTHGH {
	private String carry_id ;				//	业务编号
	private String carry_no ;				//	业务代号
	private String  contract_id ;			//	挂牌编号
	private String  contract_no ;			//	挂牌代号
	private String  matching_id ;			//	匹配编号
	private String matching_no ;			//	匹配代号
	private String  Goods_class_name ;		//	商品类别名称
	private String  Goods_name ;			//	商品名称
	private String  Warehouse_name ;		//	仓库名称
	private String  take_qtt ;				//	提货数量
	private String  transfer_qtt ;			//	转让数量
	private String  take_user ;				//	提货人
	private String  id_cardno ;				//	身份证
	private String  telephone_no ;			//	手机号
	private String  car_no ;				//	车牌号
	private String  take_date ;				//	提货日期
	private String  remark ;				//	备注
	/**
	 * The note lists M and P, but any string is stored as given.
	 */
	private String  csg_way ;				//	交收方式(M/P)
	/**
	 * As with csg_way, the note names A and B, yet nothing restricts the value.
	 */
	private String  takegoods_status ;		//	状态(A/B)
	/**
	 * The note describes this as the settled quantity minus the amount already taken, but nothing
	 * here computes it. The caller must pass the result: for example, 75 settled with 20 taken
	 * means passing "55".
	 */
	private String  qtt ;					//	剩余数量（交收数量-已提数量,用于页面显示）
	private String  Price ;					//	成交价格
	private String  Match_status ;			//	匹配状态
	
	/**
	 * Every field stays null until its setter runs.
	 */
	public TradeTHGH() {
	}

	/**
	 * Twenty-two positional String parameters of one type mean a swapped pair still compiles. Call
	 * sites must follow this order, which matches the field declarations.
	 */
	public TradeTHGH(String carry_id, String carry_no, String contract_id,
			String contract_no, String matching_id, String matching_no,
			String goods_class_name, String goods_name,
			String warehouse_name, String take_qtt, String transfer_qtt,
			String take_user, String id_cardno, String telephone_no,
			String car_no, String take_date, String remark, String csg_way,
			String takegoods_status, String qtt, String price,
			String match_status) {
		super();
		this.carry_id = carry_id;
		this.carry_no = carry_no;
		this.contract_id = contract_id;
		this.contract_no = contract_no;
		this.matching_id = matching_id;
		this.matching_no = matching_no;
		// The parameter goods_class_name differs in case from the field, so this plain assignment
		// reaches the field. Renaming the parameter to match would make it assign to itself and
		// leave the field null.
		Goods_class_name = goods_class_name;
		Goods_name = goods_name;
		Warehouse_name = warehouse_name;
		this.take_qtt = take_qtt;
		this.transfer_qtt = transfer_qtt;
		this.take_user = take_user;
		this.id_cardno = id_cardno;
		this.telephone_no = telephone_no;
		this.car_no = car_no;
		this.take_date = take_date;
		this.remark = remark;
		this.csg_way = csg_way;
		this.takegoods_status = takegoods_status;
		this.qtt = qtt;
		// Same case difference as above: price and match_status are the parameters, while Price
		// and Match_status are the fields.
		Price = price;
		Match_status = match_status;
	}

	/**
	 * The getters and setters below are sorted by name, not field order, and each only returns or
	 * replaces one field.
	 */
	public String getCar_no() {
		return car_no;
	}

	public String getCarry_id() {
		return carry_id;
	}

	public String getCarry_no() {
		return carry_no;
	}

	public String getContract_id() {
		return contract_id;
	}

	public String getContract_no() {
		return contract_no;
	}

	public String getCsg_way() {
		return csg_way;
	}

	public String getGoods_class_name() {
		return Goods_class_name;
	}

	public String getGoods_name() {
		return Goods_name;
	}

	public String getId_cardno() {
		return id_cardno;
	}

	public String getMatch_status() {
		return Match_status;
	}

	public String getMatching_id() {
		return matching_id;
	}

	public String getMatching_no() {
		return matching_no;
	}

	public String getPrice() {
		return Price;
	}

	public String getQtt() {
		return qtt;
	}

	public String getRemark() {
		return remark;
	}

	public String getTake_date() {
		return take_date;
	}

	public String getTake_qtt() {
		return take_qtt;
	}

	public String getTake_user() {
		return take_user;
	}

	public String getTakegoods_status() {
		return takegoods_status;
	}

	public String getTelephone_no() {
		return telephone_no;
	}

	public String getTransfer_qtt() {
		return transfer_qtt;
	}

	public String getWarehouse_name() {
		return Warehouse_name;
	}

	public void setCar_no(String car_no) {
		this.car_no = car_no;
	}

	public void setCarry_id(String carry_id) {
		this.carry_id = carry_id;
	}

	public void setCarry_no(String carry_no) {
		this.carry_no = carry_no;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public void setContract_no(String contract_no) {
		this.contract_no = contract_no;
	}

	public void setCsg_way(String csg_way) {
		this.csg_way = csg_way;
	}

	public void setGoods_class_name(String goods_class_name) {
		Goods_class_name = goods_class_name;
	}

	public void setGoods_name(String goods_name) {
		Goods_name = goods_name;
	}

	public void setId_cardno(String id_cardno) {
		this.id_cardno = id_cardno;
	}

	/**
	 * Assigns the capitalised field because the lower-case parameter name differs from it.
	 */
	public void setMatch_status(String match_status) {
		Match_status = match_status;
	}

	public void setMatching_id(String matching_id) {
		this.matching_id = matching_id;
	}

	public void setMatching_no(String matching_no) {
		this.matching_no = matching_no;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public void setQtt(String qtt) {
		this.qtt = qtt;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTake_date(String take_date) {
		this.take_date = take_date;
	}

	public void setTake_qtt(String take_qtt) {
		this.take_qtt = take_qtt;
	}

	public void setTake_user(String take_user) {
		this.take_user = take_user;
	}

	public void setTakegoods_status(String takegoods_status) {
		this.takegoods_status = takegoods_status;
	}

	public void setTelephone_no(String telephone_no) {
		this.telephone_no = telephone_no;
	}

	public void setTransfer_qtt(String transfer_qtt) {
		this.transfer_qtt = transfer_qtt;
	}

	public void setWarehouse_name(String warehouse_name) {
		Warehouse_name = warehouse_name;
	}

	@Override
	public String toString() {
		// Prints all twenty-two fields in declaration order, with unset ones shown as null.
		// id_cardno and telephone_no are included exactly as stored.
		return "TradeTHGH [carry_id=" + carry_id + ", carry_no=" + carry_no
				+ ", contract_id=" + contract_id + ", contract_no="
				+ contract_no + ", matching_id=" + matching_id
				+ ", matching_no=" + matching_no + ", Goods_class_name="
				+ Goods_class_name + ", Goods_name=" + Goods_name
				+ ", Warehouse_name=" + Warehouse_name + ", take_qtt="
				+ take_qtt + ", transfer_qtt=" + transfer_qtt + ", take_user="
				+ take_user + ", id_cardno=" + id_cardno + ", telephone_no="
				+ telephone_no + ", car_no=" + car_no + ", take_date="
				+ take_date + ", remark=" + remark + ", csg_way=" + csg_way
				+ ", takegoods_status=" + takegoods_status + ", qtt=" + qtt
				+ ", Price=" + Price + ", Match_status=" + Match_status + "]";
	}
	
}

/*
 * Carries one order record as a set of public String fields filled once through one of two
 * constructors. The longer constructor also sets picture; the shorter leaves it null. No method
 * checks or converts the values, and callers read and write the fields directly. toString prints
 * every field.
 */
package com.cyveno.android.ssefc2.trade.mode;

/**
 * Does not implement Serializable, unlike TradeWeiJS, so instances cannot pass through Java
 * serialization as they are. There is also no no-argument constructor.
 */
public class ZiZhuCSG {

	public String Is_invoice;
	public String invoice_name;
	public String status;
	public String float_price;
	public String csg_price;
	public String Property;
	public String picture_len;
	public String order_price;
	public String cust_name;
	public String cust_address;
	public String tel;
	public String goods_name;
	public String picture;
	public String order_id;
	public String order_no;
	public String order_time;
	public String cust_no;
	public String contract_id;
	public String contract_no;
	public String buyorsell;
	public String order_type;
	public String is_deposit;
	public String order_qtt;
	public String left_qtt;
	public String operator_no;
	public String order_ip;

	/**
	 * The parameters come in a different order from the field declarations, starting with order_id
	 * rather than Is_invoice. Since every parameter is a String, passing arguments in field order
	 * still compiles but silently stores values in the wrong fields.
	 */
	public ZiZhuCSG(String order_id, String order_no, String order_time,
			String cust_no, String contract_id, String contract_no,
			String buyorsell, String order_type, String is_deposit,
			String order_qtt, String left_qtt, String operator_no,
			String order_ip, String Is_invoice, String invoice_name,
			String status, String float_price, String csg_price,
			String Property, String picture_len, String order_price,
			String cust_name, String cust_address, String tel, String goods_name) {
		// Calls Object's constructor, which the compiler would insert even without this line.
		super();
		this.order_id = order_id;
		this.order_no = order_no;
		this.order_time = order_time;
		this.cust_no = cust_no;
		this.contract_id = contract_id;
		this.contract_no = contract_no;
		this.buyorsell = buyorsell;
		this.order_type = order_type;
		this.is_deposit = is_deposit;
		this.order_qtt = order_qtt;
		this.left_qtt = left_qtt;
		this.operator_no = operator_no;
		this.order_ip = order_ip;
		this.Is_invoice = Is_invoice;
		this.invoice_name = invoice_name;
		this.status = status;
		this.float_price = float_price;
		this.csg_price = csg_price;
		this.Property = Property;
		this.picture_len = picture_len;
		this.order_price = order_price;
		this.cust_name = cust_name;
		this.cust_address = cust_address;
		this.tel = tel;
		this.goods_name = goods_name;
	}

	/**
	 * Assigns the same fields as the shorter constructor, plus picture. Any change to one
	 * constructor's assignments has to be repeated in the other.
	 */
	public ZiZhuCSG(String order_id, String order_no, String order_time,
			String cust_no, String contract_id, String contract_no,
			String buyorsell, String order_type, String is_deposit,
			String order_qtt, String left_qtt, String operator_no,
			String order_ip, String Is_invoice, String invoice_name,
			String status, String float_price, String csg_price,
			String Property, String picture_len, String order_price,
			String cust_name, String cust_address, String tel,
			String goods_name, String picture) {
		super();
		this.order_id = order_id;
		this.order_no = order_no;
		this.order_time = order_time;
		this.cust_no = cust_no;
		this.contract_id = contract_id;
		this.contract_no = contract_no;
		this.buyorsell = buyorsell;
		this.order_type = order_type;
		this.is_deposit = is_deposit;
		this.order_qtt = order_qtt;
		this.left_qtt = left_qtt;
		this.operator_no = operator_no;
		this.order_ip = order_ip;
		this.Is_invoice = Is_invoice;
		this.invoice_name = invoice_name;
		this.status = status;
		this.float_price = float_price;
		this.csg_price = csg_price;
		this.Property = Property;
		this.picture_len = picture_len;
		this.order_price = order_price;
		this.cust_name = cust_name;
		this.cust_address = cust_address;
		this.tel = tel;
		this.goods_name = goods_name;
		// picture and picture_len are stored independently, and nothing checks that the length
		// agrees with the picture text.
		this.picture = picture;
	}

	@Override
	public String toString() {
		// Prints picture=null for objects built with the shorter constructor, and null for any
		// field whose argument was null.
		return "ZiZhuCSG [order_id=" + order_id + ", order_no=" + order_no
				+ ", order_time=" + order_time + ", cust_no=" + cust_no
				+ ", contract_id=" + contract_id + ", contract_no="
				+ contract_no + ", buyorsell=" + buyorsell + ", order_type="
				+ order_type + ", is_deposit=" + is_deposit + ", order_qtt="
				+ order_qtt + ", left_qtt=" + left_qtt + ", operator_no="
				+ operator_no + ", order_ip=" + order_ip + ", Is_invoice="
				+ Is_invoice + ", invoice_name=" + invoice_name + ", status="
				+ status + ", float_price=" + float_price + ", csg_price="
				+ csg_price + ", Property=" + Property + ", picture_len="
				+ picture_len + ", order_price=" + order_price + ", cust_name="
				+ cust_name + ", cust_address=" + cust_address + ", tel=" + tel
				+ ", goods_name=" + goods_name + ", picture=" + picture + "]";
	}

}

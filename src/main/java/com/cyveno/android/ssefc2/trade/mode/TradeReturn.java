/*
 * Models one row of a cancellation-management table as private fields read and written through
 * getters and setters. Values are passed as given, with no checks. The full constructor takes id
 * and client_id, and the shorter one leaves them at 0 and null. No constructor sets file_name.
 * client_id has no accessor, so it can be read only through toString.
 */
package com.cyveno.android.ssefc2.trade.mode;

/**
 * 撤单信息管理表模型类
 * 
 */

public class TradeReturn {

	private String Send_Times; //持久化次數
	private String file_name;  //文件名称
	private String return_cnt;  //批量撤单整数
	private String return_seq;
	private String return_type;
	private String return_title;
	private String deal_id;  //交收单编号
	private String deal_no;  //交收单号码
	private String status;
	private String create_time;
	/**
	 * Package-private, so classes in this package can read or write it directly as well as through
	 * getId and setId.
	 */
	int id;  //数据库自增长ID
	private String client_id;
	/**
	 * Public, and never touched by the constructors or toString, so it starts false and changes
	 * only when other code assigns it.
	 */
	public boolean flag=false;
	
	/**
	 * The parameter order differs from the field declarations: return_cnt comes after return_title
	 * here, so callers must follow this signature, not the field list.
	 */
	public TradeReturn(int id, String client_id, String return_seq,
			String return_type, String return_title, String return_cnt,
			String deal_id, String deal_no, String status, String create_time, String Send_Times) {
		super();
		this.id = id;
		this.client_id = client_id;
		this.return_seq = return_seq;
		this.return_type = return_type;
		this.return_title = return_title;
		this.return_cnt = return_cnt;
		this.deal_id = deal_id;
		this.deal_no = deal_no;
		this.status = status;
		this.create_time = create_time;
		this.Send_Times = Send_Times;
	}
	public TradeReturn(String return_seq,
			String return_type, String return_title, String return_cnt,
			String deal_id, String deal_no, String status, String create_time, String Send_Times) {
		super();
		this.return_seq = return_seq;
		this.return_type = return_type;
		this.return_title = return_title;
		this.return_cnt = return_cnt;
		this.deal_id = deal_id;
		this.deal_no = deal_no;
		this.status = status;
		this.create_time = create_time;
		this.Send_Times = Send_Times;
	}
	/**
	 * Every field stays null, id 0 and flag false until the matching setter runs.
	 */
	public TradeReturn() {
	}
	
	public String getCreate_time() {
		return create_time;
	}
	public String getDeal_id() {
		return deal_id;
	}
	public String getDeal_no() {
		return deal_no;
	}
	public String getFile_name() {
		return file_name;
	}
	public int getId() {
		return id;
	}
	public String getReturn_cnt() {
		return return_cnt;
	}
	public String getReturn_seq() {
		return return_seq;
	}
	public String getReturn_title() {
		return return_title;
	}
	public String getReturn_type() {
		return return_type;
	}
	public String getSend_Times() {
		return Send_Times;
	}
	public String getStatus() {
		return status;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setDeal_id(String deal_id) {
		this.deal_id = deal_id;
	}
	public void setDeal_no(String deal_no) {
		this.deal_no = deal_no;
	}
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setReturn_cnt(String return_cnt) {
		this.return_cnt = return_cnt;
	}
	public void setReturn_seq(String return_seq) {
		this.return_seq = return_seq;
	}
	public void setReturn_title(String return_title) {
		this.return_title = return_title;
	}
	public void setReturn_type(String return_type) {
		this.return_type = return_type;
	}
	/**
	 * The parameter is lower-case send_Times, so the unqualified name on the next line resolves to
	 * the field Send_Times.
	 */
	public void setSend_Times(String send_Times) {
		Send_Times = send_Times;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
	@Override
	public String toString() {
		// file_name prints null unless setFile_name ran first. flag is left out.
		return "TradeReturn [id=" + id + ", client_id=" + client_id
				+ ", return_seq=" + return_seq + ", return_type=" + return_type
				+ ", return_title=" + return_title + ", return_cnt="
				+ return_cnt + ", deal_id=" + deal_id + ", deal_no=" + deal_no
				+ ", status=" + status + ", create_time=" + create_time
				+ ", Send_Times=" + Send_Times + ", file_name=" + file_name+ "]";
	}
	
}

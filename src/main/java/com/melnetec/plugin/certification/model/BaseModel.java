/*
 * Serializable base for gateway replies. JsonUtil sets the three public fields directly by name,
 * which is why status works without a setter.
 */
package com.melnetec.plugin.certification.model;

import java.io.Serializable;

/**
 * 网关应答的公共字段，JsonUtil 按字段名从 JSON 的 respCode、respMsg、status 填入。
 */
public class BaseModel implements Serializable {

	/**
	 * Fixed, so that a change to the fields does not alter the serialized class id.
	 */
	private static final long serialVersionUID = 1L;

	public String respCode;
	public String respMsg;
	public String status;

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

	public String getStatus() {
		return status;
	}
}

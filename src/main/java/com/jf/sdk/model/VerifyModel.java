/*
 * A BaseModel with no initial entries; initMap adds nothing.
 */
package com.jf.sdk.model;

/**
 * 验证信息模型
 *
 */
public class VerifyModel extends BaseModel {

	public VerifyModel(String path) {
		super(path);
	}

	@Override
	protected void initMap() {
	}

}

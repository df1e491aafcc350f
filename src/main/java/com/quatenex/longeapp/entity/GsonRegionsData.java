/*
 * Holds one region record as four strings (code, name, parent code and type) behind plain
 * accessors; regionPCd links a region to the code of its parent record.
 */
package com.quatenex.longeapp.entity;

import java.io.Serializable;

public class GsonRegionsData implements Serializable{

	/*
		"Regions": 		数组:		省市区列表
				"RegionCd": 	省市区代码
				"RegionNm": 	省市区名称
				"RegionPCd": 	父级ID
				"RegionType": 	类型 0:省 1 :市 2:区
	*/
	private static final long serialVersionUID = 7613804283902933089L;
	
	private String regionCd;
	private String regionNm;
	private String regionPCd;
	/**
	 * A String, so the type codes listed above must be compared as text, for example
	 * "1".equals(regionType), not as ints.
	 */
	private String regionType;
	
	public String getRegionCd() {
		return regionCd;
	}
	
	
	public void setRegionCD(String regionCd) {
		this.regionCd = regionCd;
	}
	public String getRegionNm() {
		return regionNm;
	}
	public void setRegionNm(String regionNm) {
		this.regionNm = regionNm;
	}
	public String getRegionPCd() {
		return regionPCd;
	}
	public void setRegionPCd(String regionPCd) {
		this.regionPCd = regionPCd;
	}
	public String getRegionType() {
		return regionType;
	}
	public void setRegionType(String regionType) {
		this.regionType = regionType;
	}
	
}

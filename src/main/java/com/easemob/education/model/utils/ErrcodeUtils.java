/*
 * Maps error code strings to user-facing messages in a single shared static map. The map stays
 * empty until initializeErrcode() fills it. Calling that method again only overwrites the same
 * fourteen entries.
 */
package com.easemob.education.model.utils;

import java.util.HashMap;
import java.util.Map;

public class ErrcodeUtils {
	/**
	 * Lookups must use the exact code text, including the "0x" prefix and uppercase letters, as in
	 * "0x0A" rather than "0x0a".
	 */
	public static Map<String, String> errocodeMap = new HashMap<String, String>();
	
	public static void initializeErrcode(){
		
		errocodeMap.put("0x00", "成功");
		errocodeMap.put("0x01", "签名校验失败");
		errocodeMap.put("0x02", "非法参数");
		errocodeMap.put("0x03", "系统内部错误");
		errocodeMap.put("0x04", "登录状态变化(单点登录)");
		errocodeMap.put("0x05", "手机号已被注册");
		errocodeMap.put("0x06", "用户名或密码错误");
		errocodeMap.put("0x07", "用户不存在");
		errocodeMap.put("0x08", "昵称已被注册");
		errocodeMap.put("0x09", "暂无老师开播，无法更新心跳");
		errocodeMap.put("0x0A", "未在该课堂查询到当前用户信息");
		errocodeMap.put("0x0B", "更新失败，请退出该课堂再重新进入！");
		errocodeMap.put("0x0C", "班级不存在");
		errocodeMap.put("0x0D", "班级已被冻结，如有疑问，请联系管理员");
		
		
	}
}

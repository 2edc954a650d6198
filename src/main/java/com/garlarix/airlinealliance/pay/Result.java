package com.garlarix.airlinealliance.pay;

/**
 * 支付宝支付结果：解析 PayTask.pay 返回的 resultStatus={9000};memo={...};result={...}。
 * resultStatus 为 "9000" 表示支付成功，"8000" 表示支付结果确认中，其他为失败或取消。
 */
public class Result {

	public String resultStatus;

	public Result(String rawResult) {
		if (rawResult == null) {
			return;
		}
		String prefix = "resultStatus={";
		for (String part : rawResult.split(";")) {
			if (part.startsWith(prefix) && part.endsWith("}")) {
				resultStatus = part.substring(prefix.length(), part.length() - 1);
			}
		}
	}
}

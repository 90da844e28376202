// Stand-in for the game SDK framework's pay request.
package com.xhhd.gamesdk.zoo;

public class PayParams {
	private final String orderID;
	private final int money;
	private final String extension;

	public PayParams(String orderID, int money, String extension) {
		this.orderID = orderID;
		this.money = money;
		this.extension = extension;
	}

	public String getOrderID() {
		return orderID;
	}

	public int getMoney() {
		return money;
	}

	public String getExtension() {
		return extension;
	}
}

// Stand-in for the game SDK framework's login result.
package com.xhhd.gamesdk.bean;

public class UserToken {
	private final String suid;
	private final String username;
	public String company = "";
	/** Time of the user's first login, or 0 when this login is the first. */
	public long create_time;

	public UserToken(String suid, String username, long create_time) {
		this.suid = suid;
		this.username = username;
		this.create_time = create_time;
	}

	public String getSuid() {
		return suid;
	}

	public String getUsername() {
		return username;
	}
}

// Stand-in for the game SDK framework's role data.
package com.xhhd.gamesdk.bean;

public class UserExtraData {
	private final String roleID;
	private final String roleName;
	private final String roleLevel;
	private final String serverID;
	private final String serverName;

	public UserExtraData(String roleID, String roleName, String roleLevel, String serverID, String serverName) {
		this.roleID = roleID;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.serverID = serverID;
		this.serverName = serverName;
	}

	public String getRoleID() {
		return roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getServerID() {
		return serverID;
	}

	public String getServerName() {
		return serverName;
	}
}

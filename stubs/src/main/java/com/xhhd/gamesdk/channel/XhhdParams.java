// Stand-in for the game SDK framework's channel parameters: text values by name.
package com.xhhd.gamesdk.channel;

import java.util.HashMap;

public class XhhdParams extends HashMap<String, String> {
	public String getString(String key) {
		return get(key);
	}

	public int getInt(String key) {
		return Integer.parseInt(get(key));
	}

	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(get(key));
	}
}

// Stand-in for the game SDK framework's login result listener.
package com.xhhd.gamesdk.channel;

import com.xhhd.gamesdk.bean.UserToken;

public interface MergeLoginImpl {
	void onLoginResult(UserToken bean);

	void onLoginFail(String err);
}

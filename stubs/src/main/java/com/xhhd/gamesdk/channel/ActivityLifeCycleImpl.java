// Stand-in for the game SDK framework's activity life-cycle listener.
package com.xhhd.gamesdk.channel;

public interface ActivityLifeCycleImpl {
	void onDestroy();
}

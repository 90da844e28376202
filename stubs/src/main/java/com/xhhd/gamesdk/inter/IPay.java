// Stand-in for the game SDK framework's pay plug-in type.
package com.xhhd.gamesdk.inter;

import com.xhhd.gamesdk.zoo.PayParams;

public abstract class IPay {
	public abstract boolean isSupportMethod(String methodName);

	public abstract void pay(PayParams data);
}

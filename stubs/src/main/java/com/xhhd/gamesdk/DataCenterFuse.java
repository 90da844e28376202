// Stand-in for the game SDK framework's data centre.
package com.xhhd.gamesdk;

import com.xhhd.common.logic.track.task.UploadBean;

public class DataCenterFuse {
	private static final DataCenterFuse INSTANCE = new DataCenterFuse();
	private final UploadBean uploadBean = new UploadBean();

	public static DataCenterFuse getInstance() {
		return INSTANCE;
	}

	public UploadBean getUploadBean() {
		return uploadBean;
	}
}

// Stand-in for the game SDK framework's report data.
package com.xhhd.common.logic.track.task;

public class UploadBean {
}

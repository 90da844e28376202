// Stand-in for the UC game SDK's error for a missing activity.
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
}

// Stand-in for the platform's log types.
package c5277_interfaces.enums;

public enum ELogType { ERR }

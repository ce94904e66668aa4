// Stand-in for the platform's commands to a channel.
package c5277_interfaces.enums;

public enum ECommandType { TURN_OFF, TURN_ON, SWITCH, SET_TIMER }

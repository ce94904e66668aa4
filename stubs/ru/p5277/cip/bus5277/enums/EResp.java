// Stand-in for the platform's 5277 bus answers.
package ru.p5277.cip.bus5277.enums;

public enum EResp { OK, NO_ANSWER }

// Stand-in for the platform's log handler.
package c5277_interfaces;

import c5277_interfaces.enums.ELogType;

public interface LogHandler {
	void log( ELogType l_type, Exception l_ex );
}

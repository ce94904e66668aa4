// Stand-in for the platform's event.
package c5277_interfaces.events;

public class Event {
}

// Stand-in for the lifecycle's Observer.
package g.m;

public interface r {
	void a(Object value);
}

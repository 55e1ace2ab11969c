// Stand-in for the lifecycle's ViewModel; it is its own coroutine scope.
package g.m;

public abstract class w implements f.a.q {
	public void b() {
	}
}

// Stand-in for the coroutines' CoroutineScope.
package f.a;

public interface q {
}

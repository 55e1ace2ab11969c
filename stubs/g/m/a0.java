// Stand-in for the lifecycle's ViewModelProvider.OnRequeryFactory.
package g.m;

public interface a0 {
}

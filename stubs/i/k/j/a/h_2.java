// Stand-in for Kotlin's SuspendLambda: a continuation whose context is its completion's.
package i.k.j.a;

public abstract class h_2 implements i.k.d<Object> {
	private final i.k.d completion;

	public h_2(int arity, i.k.d completion) {
		this.completion = completion;
	}

	@Override
	public Object g() {
		return completion == null ? null : completion.g();
	}
}

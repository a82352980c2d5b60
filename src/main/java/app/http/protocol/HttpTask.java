/*
 * Base for queued work that holds data; prepare runs first, then execute, then finish.
 */
package app.http.protocol;

public abstract class HttpTask<T> {

	protected T data;

	public HttpTask(T data) {
		this.data = data;
	}

	public abstract void execute();

	public void prepare() {
	}

	public abstract void finish();

}

/*
 * Runs one HttpTask on a pool thread, calling prepare, execute and finish in that order.
 */
package app.http.protocol;

class TaskRunnable implements Runnable {
	final HttpEngine engine;
	final HttpTask task;
	
	TaskRunnable(HttpEngine engine, HttpTask task){
		this.engine = engine;
		this.task = task;
	}

	@Override
	public void run() {
		task.prepare();
		task.execute();
		task.finish();
	}
}

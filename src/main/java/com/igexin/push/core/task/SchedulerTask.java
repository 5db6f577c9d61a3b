/*
 * Runs as a task that first calls TaskScheduler's static prepare step, then hands the inherited
 * task field to releaseTask.
 */
package com.igexin.push.core.task;

import com.igexin.push.base.BaseTask;

public final class SchedulerTask extends BaseTask {
    final TaskScheduler scheduler;

    public SchedulerTask(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void execute() throws Exception {
        TaskScheduler.prepare();
        TaskScheduler.releaseTask(this.task);
    }
}

package com.igexin.push.core.task;

import com.igexin.push.base.BaseTask;

public final class SchedulerTask extends BaseTask {
    final /* synthetic */ TaskScheduler this$0;

    public SchedulerTask(TaskScheduler this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void execute() throws Exception {
        // Calls prepare before releasing the task field inherited from BaseTask.
        TaskScheduler.prepare();
        TaskScheduler.releaseTask(this.task);
    }
}

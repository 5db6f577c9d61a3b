package com.igexin.push.base;

/**
 * A unit of the push SDK's work. {@link #task} is the run of it that a scheduler holds and posts;
 * a task hands it back to its scheduler to be released.
 */
public abstract class BaseTask {
    /**
     * Only an Exception from execute is caught here: it is printed rather than thrown on the
     * scheduler's thread.
     */
    public final Runnable task = new Runnable() {
        @Override
        public void run() {
            try {
                execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public abstract void execute() throws Exception;
}

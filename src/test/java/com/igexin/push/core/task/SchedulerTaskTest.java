/*
 * Checks that a scheduled task stays in the scheduler's static held set until it runs or is
 * released.
 */
package com.igexin.push.core.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import testsupport.Poll;

@RunWith(RobolectricTestRunner.class)
public class SchedulerTaskTest {
    @Test
    public void runningTheTaskReleasesItFromItsScheduler() throws Exception {
        TaskScheduler scheduler = new TaskScheduler();
        SchedulerTask task = new SchedulerTask(scheduler);
        scheduler.schedule(task, 1000);
        assertTrue(TaskScheduler.heldTasks.contains(task.task));
        // Moving Robolectric's clock by exactly the delay makes the task due, and the release is
        // polled for rather than checked at once.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        assertTrue(Poll.until(() -> !TaskScheduler.heldTasks.contains(task.task)));

        // Released before it runs, a task never runs.
        SchedulerTask waiting = new SchedulerTask(scheduler);
        scheduler.schedule(waiting, 60000);
        TaskScheduler.releaseTask(waiting.task);
        // heldTasks is static and shared, so a size of zero also needs the first task to be gone.
        assertEquals(0, TaskScheduler.heldTasks.size());
    }
}

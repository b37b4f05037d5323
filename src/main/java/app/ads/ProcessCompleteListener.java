package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.nio.ByteBuffer;

public final class ProcessCompleteListener implements OnCompleteListener<j9.a_2> {
    public final int threshold;
    public final MaskState processor;

    public ProcessCompleteListener(MaskState maskStateArg, int thresholdArg) {
        super();
        this.processor = maskStateArg;
        this.threshold = thresholdArg;
    }

    @Override  // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<j9.a_2> task) {
        if (!task.isSuccessful()) return; // a failed task goes to FailureHandler instead
        j9.a_2 result = task.getResult();
        ByteBuffer buffer = result.a;
        this.processor.buffer = buffer;
        this.processor.width = result.b;
        this.processor.height = result.c;
        // Buffer and size are set before start, so the worker thread sees them.
        Thread thread = new Thread(new PixelThresholdTask(processor, threshold));
        thread.start();

    }
}

/*
 * Runs two image requests as one unit. The second is started before the first and may set an image
 * only until the first succeeds; at that point the second is cleared if it is still incomplete.
 * Both states sit in RequestState fields guarded by an externally supplied lock, and the
 * coordinator's own running, cleared and complete status mirrors only the first request. The first
 * request's success and failure are passed up to an optional parent, whose permission also gates
 * every can* check. setRequests must be called before begin, clear, pause or isAnyResourceSet,
 * since those dereference both requests.
 */
package request;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

/**
 * 协调两个请求的状态
 */
public class PairedRequestCoordinator implements RequestCoordinator, Request {

    // 使用了volatile关键字的都是线程同步的处理
    public volatile Request firstRequest;
    public volatile Request secondRequest;

    // 锁对象
    public final Object requestLock;
    /**
     * When null, every parentCan* check passes and success or failure goes no further up.
     */
    @Nullable
    public final RequestCoordinator parent;

    /**
     * isRunning, isCleared and isComplete read only this field, so the second request's progress
     * never shows in the coordinator's own status.
     */
    @GuardedBy("requestLock")
    public RequestState firstState;

    @GuardedBy("requestLock")
    public RequestState secondState;

    @GuardedBy("requestLock")
    public boolean isUpdating;

    /**
     * Both states start CLEARED, so a fresh coordinator reports isCleared as true while both
     * requests are still null.
     */
    public PairedRequestCoordinator(Object requestLock, @Nullable RequestCoordinator parent) {
        this.requestLock = requestLock;
        this.parent = parent;
        this.firstState = RequestState.CLEARED;
        this.secondState = RequestState.CLEARED;
    }

    // 设置两个请求实例
    public void setRequests(Request first, Request second) {
        this.firstRequest = first;
        this.secondRequest = second;
    }

    @Override
    public boolean canSetImage(Request request) {
        synchronized (requestLock) {
            // The second request may draw only until the first succeeds: once firstState is
            // SUCCESS, a call from the second gives parent ok && (false || false), which is false.
            return parentCanSetImage()
                    && (request.equals(firstRequest) || firstState != RequestState.SUCCESS);
        }
    }

    @Override
    public boolean canNotifyStatusChanged(Request request) {
        synchronized (requestLock) {
            // Only the first request may report a status change, and only while neither request
            // holds a resource.
            return parentCanNotifyStatusChanged()
                    && request.equals(firstRequest)
                    && !isAnyResourceSet();
        }
    }

    @Override
    public boolean canNotifyCleared(Request request) {
        synchronized (requestLock) {
            // Only the first request may report being cleared, and not while it is PAUSED.
            return parentCanNotifyCleared()
                    && request.equals(firstRequest)
                    && firstState != RequestState.PAUSED;
        }
    }

    @Override
    public boolean isAnyResourceSet() {
        synchronized (requestLock) {
            return secondRequest.isAnyResourceSet() || firstRequest.isAnyResourceSet();
        }
    }

    @Override
    public void onRequestSuccess(Request request) {
        synchronized (requestLock) {
            // Success of the second request is recorded but never forwarded to the parent.
            if (request.equals(secondRequest)) {
                secondState = RequestState.SUCCESS;
                return;
            }

            // 当第一个请求成功时更新状态
            firstState = RequestState.SUCCESS;
            // 如果存在父协调器，通知父协调器
            if (parent != null) {
                parent.onRequestSuccess(this);
            }

            // 如果第二个请求尚未完成则清除它
            if (!isComplete(secondState)) {
                // A second request that already succeeded or failed is left as is; a running,
                // paused or cleared one is cleared, since canSetImage now refuses it anyway.
                secondRequest.clear();
            }
        }
    }

    @Override
    public void onRequestFailed(Request request) {
        synchronized (requestLock) {
            // Failure is matched against firstRequest, while success is matched against
            // secondRequest. A request equal to neither therefore counts as the second on failure
            // but as the first on success.
            if (!request.equals(firstRequest)) {
                secondState = RequestState.FAILED;
                return;
            }

            firstState = RequestState.FAILED;
            // 如果存在父协调器，通知父协调器
            if (parent != null) {
                parent.onRequestFailed(this);
            }
        }
    }

    @Override
    public RequestCoordinator getRoot() {
        synchronized (requestLock) {
            // Walks up the parent chain until a coordinator without a parent returns itself.
            return parent != null ? parent.getRoot() : this;
        }
    }

    @Override
    public void begin() {
        synchronized (requestLock) {
            isUpdating = true;
            try {
                // 仅在第一个请求未成功且第二个请求未在运行时启动第二个请求
                if (firstState != RequestState.SUCCESS && secondState != RequestState.RUNNING) {
                    // Marked RUNNING before begin() so that callbacks raised during the call see
                    // the new state.
                    secondState = RequestState.RUNNING;
                    secondRequest.begin();
                }
                // 只有isUpdating为true，才启动第一个请求
                if (isUpdating && firstState != RequestState.RUNNING) {
                    // isUpdating stays true unless code run from secondRequest.begin() reaches
                    // clear() on this thread, which the reentrant lock allows; in that case the
                    // first request is not started.
                    firstState = RequestState.RUNNING;
                    firstRequest.begin();
                }
            } finally {
                // 启动结束之后重置状态
                isUpdating = false;
            }
        }
    }

    @Override
    public void clear() {
        synchronized (requestLock) {
            // States are reset before the children clear, so a clear reported during
            // firstRequest.clear() sees CLEARED, not PAUSED, and passes canNotifyCleared.
            isUpdating = false;
            firstState = RequestState.CLEARED;
            secondState = RequestState.CLEARED;
            // 清除第二个
            secondRequest.clear();
            // 清除第一个
            firstRequest.clear();
        }
    }

    @Override
    public void pause() {
        synchronized (requestLock) {
            // 暂停第二个请求
            if (!isComplete(secondState)) {
                // Only incomplete requests are paused; a succeeded or failed request keeps its
                // state, although begin can still restart a failed second.
                secondState = RequestState.PAUSED;
                secondRequest.pause();
            }
            // 暂停第一个请求
            if (!isComplete(firstState)) {
                firstState = RequestState.PAUSED;
                firstRequest.pause();
            }
        }
    }

    @Override
    public boolean isEquivalentTo(Request request) {
        // Runs without requestLock. Slots are compared pair by pair, two null slots match, and any
        // other request type is never equivalent.
        if (request instanceof PairedRequestCoordinator) {
            PairedRequestCoordinator other = (PairedRequestCoordinator) request;
            // 判断两个请求实例是否相等
            return (firstRequest == null
                    ? other.firstRequest == null
                    : firstRequest.isEquivalentTo(other.firstRequest))
                    && (secondRequest == null
                    ? other.secondRequest == null
                    : secondRequest.isEquivalentTo(other.secondRequest));
        }
        return false;
    }

    @Override
    public boolean isRunning() {
        synchronized (requestLock) {
            // Reflects the first request alone, even while the second is still running.
            return firstState == RequestState.RUNNING;
        }
    }

    @Override
    public boolean isCleared() {
        synchronized (requestLock) {
            return firstState == RequestState.CLEARED;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (requestLock) {
            return firstState == RequestState.SUCCESS;
        }
    }

    @GuardedBy("requestLock")
    public final boolean parentCanSetImage() {
        // 父请求协调器为null或可以设置图片
        return parent == null || parent.canSetImage(this);
    }

    @GuardedBy("requestLock")
    public final boolean parentCanNotifyStatusChanged() {
        // 父请求协调器为null或可以通知状态变化
        return parent == null || parent.canNotifyStatusChanged(this);
    }

    @GuardedBy("requestLock")
    public final boolean parentCanNotifyCleared() {
        // 父请求协调器为null或可以通知清除
        return parent == null || parent.canNotifyCleared(this);
    }

    /** Glide's RequestState.isComplete is package-private: a request is complete once it succeeded or failed. */
    private static boolean isComplete(RequestState state) {
        return state == RequestState.SUCCESS || state == RequestState.FAILED;
    }
}

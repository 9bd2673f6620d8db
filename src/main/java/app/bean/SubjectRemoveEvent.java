/*
 * Holds the caller's Subject reference as is; null is not rejected.
 */
package app.bean;

import com.zalletia.letsgo.pojo.proto.subject.Subject;

public class SubjectRemoveEvent {
    public Subject subject;
    public SubjectRemoveEvent(Subject subject){
        // Stays mutable.
        this.subject = subject;
    }
}

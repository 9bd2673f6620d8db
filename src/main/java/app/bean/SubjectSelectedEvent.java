/*
 * Carries one Subject in a public final field fixed at construction.
 */
package app.bean;

import com.zalletia.letsgo.pojo.proto.subject.Subject;

public class SubjectSelectedEvent {
    public final Subject subject;

    public SubjectSelectedEvent(Subject subject) {
        this.subject = subject;
    }
}

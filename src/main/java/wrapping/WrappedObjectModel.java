/*
 * A template model that can return the object it wraps.
 */
package wrapping;

import freemarker.template.TemplateModel;

public interface WrappedObjectModel extends TemplateModel {
    Object getWrappedObject();
}

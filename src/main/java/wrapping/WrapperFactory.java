package wrapping;

import freemarker.template.TemplateModel;
import freemarker.template.ObjectWrapper;

/**
 * Creates a template model for an object, using the ObjectWrapper argument supplied by the caller.
 */
public interface WrapperFactory {
    TemplateModel create(Object object, ObjectWrapper wrapper);
}

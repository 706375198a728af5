package wrapping;

import freemarker.template.TemplateModel;
import freemarker.template.l_2;

/**
 * Creates a template model for an object, using the l_2 argument supplied by the caller.
 */
public interface WrapperFactory {
    TemplateModel create(Object object, l_2 wrapper);
}

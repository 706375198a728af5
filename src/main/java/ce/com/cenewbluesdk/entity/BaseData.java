package ce.com.cenewbluesdk.entity;

import java.io.Serializable;

/**
 * A struct that the app sends to the watch: it turns itself into one CEDevData message.
 */
public abstract class BaseData implements Serializable {

    public abstract CEDevData toCEDevData();
}

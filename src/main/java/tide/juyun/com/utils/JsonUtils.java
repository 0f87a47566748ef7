/*
 * Holds one shared Jackson ObjectMapper that ignores unknown JSON properties instead of failing on
 * them.
 */
package tide.juyun.com.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Jackson 解析; 接口里多出来的字段忽略
 */
public class JsonUtils {

    public static final ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
}

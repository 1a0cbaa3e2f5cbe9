/*
 * Supplies Feign beans: a form-capable encoder built over Spring's message converters, full
 * request logging, and a custom decoder. The decoder buffers the response body and checks it for a
 * failed flag. If the flag is set, it returns an error result built from the message or code
 * instead of the target type. Otherwise it passes the buffered response to Spring's decoder chain.
 * Return types of void, Void or raw ResponseEntity skip decoding and receive a success result.
 */
package org.elvivan.source.share.config;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;

import feign.Logger;
import feign.Response;
import feign.Util;
import feign.codec.Decoder;
import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;
import feign.optionals.OptionalDecoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import org.hzero.core.util.Results;
import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.support.ResponseEntityDecoder;
import org.springframework.cloud.openfeign.support.SpringDecoder;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;

/**
 * <p>
 * 功能描述：自定义feigen编码和解码器
 * </p>
 */
public class SourceFeignClientsConfig {

    @Autowired
    private ObjectFactory<HttpMessageConverters> messageConverters;

    /**
     * 自定义Feign表单编码器
     *
     * @return Feign表单编码器
     */
    @Bean
    public Encoder feignFormEncoder() {
        // SpringFormEncoder encodes form and multipart bodies itself and delegates every other
        // body to the wrapped SpringEncoder.
        return new SpringFormEncoder(new SpringEncoder(messageConverters));
    }

    /**
     * feign client请求日志级别
     */
    @Bean
    public Logger.Level multipartLoggerLevel() {
        // FULL logs headers, bodies and metadata of both requests and responses for clients using
        // this configuration.
        return Logger.Level.FULL;
    }

    @Bean
    public Decoder feignDecoder() {
        return new SourceFeignResponseDecoder();
    }

    class SourceFeignResponseDecoder implements Decoder{
        private final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

        @Autowired
        private ObjectFactory<HttpMessageConverters> messageConverters = SourceFeignClientsConfig.this.messageConverters;

        @Override
        public Object decode(Response response, Type type) throws IOException {
            if (resultFlag(type) && response.body() != null) {
                try{
                    // 先处理fegin客户端处接口返回失败的处理
                    InputStream inputStream = response.body().asInputStream();
                    // The whole body is buffered in memory, so it can be parsed for the failed
                    // check here and then decoded again below.
                    byte[] bytesBackup = Util.toByteArray(inputStream);
                    // 要重新构建一下，否则最后一次读的返回没有值
                    response = response.toBuilder().body(bytesBackup).build();
                    // A body that is not a JSON object, or one without a failed key, makes this
                    // line or the getBoolean unboxing throw, and the empty catch then falls
                    // through to normal decoding.
                    JSONObject responseData = (JSONObject)OBJECT_MAPPER.readValue(new ByteArrayInputStream(bytesBackup), JSONObject.class);
                    // 处理失败
                    if(responseData.getBoolean("failed")){
                        String errorMessage = responseData.getString("message");
                        // The message takes priority, and the code is used only when the message
                        // is null or empty; for example, a failed body with code X yields the
                        // error text "code : X".
                        if(StringUtils.isEmpty(errorMessage)){
                            return Results.error("code : " + responseData.getString("code"));
                        }else{
                            return Results.error("message : " + errorMessage);
                        }

                    }
                }catch (Exception e){
                    // 不处理
                }
                try {
                    // OptionalDecoder wraps ResponseEntityDecoder, which wraps SpringDecoder, so
                    // Optional and ResponseEntity of T are unwrapped before the converters read
                    // the body.
                    OptionalDecoder optionalDecoder =
                            new OptionalDecoder(new ResponseEntityDecoder(new SpringDecoder(messageConverters)));
                    return optionalDecoder.decode(response, type);
                } catch (Exception e) {
                    // Any decoding failure is turned into an error result instead of being thrown
                    // to the caller.
                    return Results.error("failed to decoder feign data");
                }
            }
            // This point is reached for void, Void or raw ResponseEntity return types, or when the
            // response has no body.
            return Results.success();
        }

        /**
         * 返回值类型是否有返回值
         */
        public Boolean resultFlag(Type type) {
            String typeName = type.getTypeName();
            // The comparison uses the full type name, so a parameterized ResponseEntity such as
            // ResponseEntity of Foo has a different name and counts as having a result.
            if (!ResponseEntity.class.getName().equals(typeName) && !"void".equals(typeName) && !Void.class.getName().equals(typeName)) {
                return true;
            }
            return false;
        }
    }



}

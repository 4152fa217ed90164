package ec02.data.interfaces;

/**
 * Builds the body of an outgoing raw data; the AF implements it.
 */
public interface IMessageBuilder {

    String buildMessage() throws Exception;
}

package ec02.data.enums;

/**
 * Declares no methods, so implementing it adds only the type itself.
 */
public interface EEventType
{
}

/*
 * Generic contract for checking one value, with failures reported through
 * ConfStrValidationException.
 */
package ec02.core.validation;

import ec02.exception.ConfStrValidationException;

public interface IValidation<T>
{
    boolean validate(T value) throws ConfStrValidationException;
}

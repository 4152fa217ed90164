/*
 * Validator for strings that returns false for every input.
 */
package ec02.core.validation;

public class LibraryValidation implements IValidation<String>
{
    @Override
    public boolean validate(String value)
    {
        return false;
    }
}

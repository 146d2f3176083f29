/*
 * Base for saveable data that holds an enabled flag and a mode of 1; its read and write hooks only
 * reject a null stream, leaving subclasses to read and write their own fields.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class Persistable 
{
	private int	      mode		= 0x00000001,
						index		= 0;

	protected boolean	enabled		= false;

	public Persistable(String rmsName)
	{
		this(rmsName, 0);
	}

	protected Persistable(String rmsName, int writeMode)
	{
	}

	public final void setEnabled(boolean val)
	{
		this.enabled = val;
	}

	public final boolean isEnabled()
	{
		return this.enabled;
	}

	public final int getMode()
	{
		return mode;
	}

	/**
	 * Overrides that call super first get this null check before writing anything.
	 */
	public void writeState(DataOutputStream outputStream)
	{
		if (outputStream == null)
		{
			throw new IllegalArgumentException("outputStream is null");
		}
	}

	public void readState(DataInputStream inputStream)
	{
		if (inputStream == null)
		{
			throw new IllegalArgumentException("inputStream is null");
		}
	}
}

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The score of the game being played and the best score, which is what is saved.
 */
public final class PlayerData extends Persistable
{
	public int			score;

	private int			highScore;
	private boolean		newRecord;

	public PlayerData(String name)
	{
		super(name);
	}

	public final int getHighScore()
	{
		return this.highScore;
	}

	/**
	 * Raising the best score makes this run hold a new record.
	 */
	public final void setHighScore(int val)
	{
		if (val > this.highScore)
		{
			this.newRecord = true;
		}
		this.highScore = val;
	}

	public final boolean isNewRecord()
	{
		return this.newRecord;
	}

	public void writeState(DataOutputStream outputStream)
	{
		super.writeState(outputStream);
		try
		{
			outputStream.writeInt(this.highScore);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void readState(DataInputStream inputStream)
	{
		super.readState(inputStream);
		try
		{
			this.highScore = inputStream.readInt();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
